/*
 * Behaves according to which constructor built it: get reads a session from an AppProviders
 * source, while flushPending flushes the task scheduler of an AppContext source. Each method casts
 * source, so calling the one that does not match the constructor throws ClassCastException.
 */
package app.di.providers;

import android.content.Context;

import di.Provider;

import diagnostics.ApplierMissing;

import guard.Guard;

import inject.Checks;

import app.measurement.AppContext;
import measurement.AppServices;
import app.measurement.Logger2;
import measurement.TaskScheduler;

import session.Session;

import time.TimeSource;

public class SessionProvider implements Provider, AppServices {
    public final Object source;
    @Override public Context getContext() { throw null; }
    @Override public TimeSource getTimeSource() { throw null; }
    @Override public Logger2 getLogger() { throw null; }
    @Override public TaskScheduler getScheduler() { throw null; }
    @Override public ApplierMissing getApplierMissing() { throw null; }
    public SessionProvider(AppProviders owner) {
        source = owner;
    }
    public SessionProvider(AppContext context) {
        // Only the AppContext constructor checks its argument; the AppProviders one stores it as
        // given.
        Guard.requireNonNull(context);
        source = context;
    }

    public void flushPending() {
        AppContext context = (AppContext) source;
        TaskScheduler pending = context.scheduler;
        AppContext.checkInitialized(pending);
        pending.flush();
    }
    @Override
    public Object get() {
        Session session = ((AppProviders) source).sessionProvider;
        Checks.requireProvided(session);
        return session;
    }
}
