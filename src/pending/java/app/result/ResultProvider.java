/*
 * Supplies a Result on demand through its single method, provideResult.
 */
package app.result;

import app.result.model.Result;

public interface ResultProvider {
    Result provideResult();
}
