/*
 * Declares an empty view holder type with no fields or behavior.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

public class PlaceholderViewHolder {
}
