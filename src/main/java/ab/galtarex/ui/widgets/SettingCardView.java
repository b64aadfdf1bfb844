/*
 * A compound card that inflates view_setting_card into itself and keeps references to its four
 * children, which the setters fill in. setAction wires the main button, and setSecondaryAction
 * also makes the second button visible.
 */
package ab.galtarex.ui.widgets;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tools.screenshot_pro.R;

/**
 * One setting on a card: its title, its status, an action and a secondary action.
 */
public class SettingCardView extends CardView {

	private final TextView title;
	private final TextView status;
	private final Button action;
	private final Button secondaryAction;

	public SettingCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// With attachToRoot true, the layout's children become this card's children, which is why
		// the findViewById calls below find them.
		LayoutInflater.from(context).inflate(R.layout.view_setting_card, this, true);
		title = (TextView) findViewById(R.id.card_title);
		status = (TextView) findViewById(R.id.card_status);
		action = (Button) findViewById(R.id.card_action);
		secondaryAction = (Button) findViewById(R.id.card_secondary_action);
	}

	public void setTitle(String text) {
		title.setText(text);
	}

	public void setStatus(String text) {
		status.setText(text);
	}

	public void setAction(String text, View.OnClickListener listener) {
		action.setText(text);
		action.setOnClickListener(listener);
	}

	public void setSecondaryAction(String text, View.OnClickListener listener) {
		secondaryAction.setText(text);
		secondaryAction.setOnClickListener(listener);
		// Visibility is only ever raised here; this class has no call that hides the secondary
		// button again.
		secondaryAction.setVisibility(VISIBLE);
	}

}
