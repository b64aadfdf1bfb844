package app.galtarex.ui.icons;

import com.tools.screenshot_pro.R;
import ab.galtarex.utils.DensityUtils;
import ab.galtarex.utils.ViewUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each text entry with the icon at the same position in the icon array as its compound
 * drawable, sized 32 dp and padded 16 dp from the text.
 */
public class IconAdapter extends ArrayAdapter<String> {
	
	private final List<IconDrawable> icons = new ArrayList<>();
	
	public IconAdapter(Context context, Icon[] iconArray, String[] textArray) {
		super(context, R.layout.dialog_icon_text, R.id.text, textArray);
		
		for (Icon icon : iconArray) {
			// All drawables are built once here, so getView only attaches them.
			IconDrawable drawable = new IconDrawable(context, icon).sizeDp(32);
			icons.add(drawable);
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final TextView textView = (TextView) super.getView(position, convertView, parent);
		textView.setCompoundDrawablePadding((int) DensityUtils.dpToPx(16.0f, getContext()));
		// Position indexes both lists, so the icon array needs at least as many entries as the
		// text array.
		ViewUtils.setCompoundDrawables(textView, icons.get(position), null, null, null);
		return textView;
	}

}
