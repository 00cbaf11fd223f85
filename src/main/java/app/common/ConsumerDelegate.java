package app.common;

import avatarpicker.MultiActionConsumer;


import java.util.function.Consumer;

/**
 * Adapts a MultiActionConsumer to java.util.function.Consumer by routing each accepted value
 * through the delegate's invoke.
 */
public final class ConsumerDelegate implements Consumer {
    public final MultiActionConsumer delegate;

    public ConsumerDelegate(MultiActionConsumer multiActionConsumer) {
        this.delegate = multiActionConsumer;
    }

    @Override
    public final void accept(Object value) {
        this.delegate.invoke(value);
    }

    /**
     * Uses the desugared default andThen so the chain runs this consumer first, then the given
     * one.
     */
    public final Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
