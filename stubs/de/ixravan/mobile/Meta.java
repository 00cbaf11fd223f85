// Stand-in for the Kantar measurement SDK (de.ixravan.mobile, not served by any registry here): the base class an app extends to describe its player.
package de.ixravan.mobile;

public abstract class Meta implements StreamAdapter.Meta {
}
