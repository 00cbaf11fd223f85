/*
 * Holds references to a title, a subtitle, an image and an animated-weight title view as one
 * binding object; the constructor stores each reference as given, with no null checks.
 */
package search.binding;

import android.widget.ImageView;
import android.widget.TextView;

import no.renrolor.tv.core.ui.text.AnimatedWeightTextView;

import x4.ViewBinding;

public final class ImageTextViews implements ViewBinding {
	public final TextView titleView;
	public final TextView subtitleView;
	public final ImageView imageView;
	public final AnimatedWeightTextView animatedTitleView;

	public ImageTextViews(TextView titleView, TextView subtitleView, ImageView imageView, AnimatedWeightTextView animatedTitleView) {
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.imageView = imageView;
		this.animatedTitleView = animatedTitleView;
	}
}
