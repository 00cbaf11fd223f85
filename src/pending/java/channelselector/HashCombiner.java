/*
 * Offers two static helpers: combineHash adds a seed to an object's hash and scales it in wrapping
 * int arithmetic, so hash 10, seed 2 and factor 31 give 372; emitAndBuild passes two ints to K in
 * order and returns g().
 */
package channelselector;

public final class HashCombiner {
    public static int combineHash(Cb.c_2 accessor, int seed, int factor) {
        return (accessor.hashCode() + seed) * factor;
    }

    public static Object emitAndBuild(int startGroup, int value, a0.h_2 composer) {
        composer.K(startGroup);
        composer.K(value);
        return composer.g();
    }
}
