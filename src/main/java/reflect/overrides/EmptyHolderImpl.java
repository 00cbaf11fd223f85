/*
 * Final, memberless implementation of EmptyHolder used for the EMPTY constant.
 */
package reflect.overrides;

public final class EmptyHolderImpl implements EmptyHolder {
}
