/*
 * Copies thirteen string ids from R.string into constants of the same names, for any call that
 * takes a string resource id, such as getString or a toast. The values are ids, not text, and the
 * text is resolved for the current locale when it is looked up.
 */
package app.resources2;

import com.torvevia.drawinggame.R;

/**
 * String resource ids mirrored from R.string under the same names.
 */
public final class StringResources {
    public static final int ads_interstitial_id = R.string.ads_interstitial_id;
    public static final int cancel = R.string.cancel;
    public static final int discard = R.string.discard;
    public static final int do_you_want_to_save_your_work = R.string.do_you_want_to_save_your_work;
    public static final int downloaded_the_drawing_to_gallery = R.string.downloaded_the_drawing_to_gallery;
    public static final int drawings = R.string.drawings;
    public static final int error_read_permission = R.string.error_read_permission;
    public static final int merged_layer_path = R.string.merged_layer_path;
    public static final int ok = R.string.ok;
    public static final int save = R.string.save;
    public static final int saved_your_changes = R.string.saved_your_changes;
    public static final int start_a_new_drawing = R.string.start_a_new_drawing;
    public static final int start_a_new_drawing_message = R.string.start_a_new_drawing_message;
}
