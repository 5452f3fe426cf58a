package common;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralsatix.R;

import me.zhanghai.android.materialprogressbar.IndeterminateProgressDrawable;

/**
 * when we need to show progressbar dialog that we will give this class is used, this will give us custumised progressbar
 * 
 * 
 */
@SuppressWarnings("javadoc")
public class MyCustomDialog extends Dialog {
	/**
	 * Null means no message is set and the layout's own text stays.
	 */
	private String msg = null;
	/**
	 * Null means no title was set, which hides the dialog's title bar.
	 */
	private String title = null;

	/**
	 * @param context
	 *            activity context
	 */
	public MyCustomDialog(Context context) {
		super(context);
	}

	/**
	 * Set the message for the progressbar dialog
	 * 
	 * @param msg
	 *            message to be shown
	 */
	public void setMessage(String msg) {
		this.msg = msg;
	}

	/**
	 * get the message of the dialog
	 * 
	 * @return string as message
	 */
	public String getMessage() {
		return msg;
	}

	/* (non-Javadoc)
	 * @see android.app.Dialog#setTitle(java.lang.CharSequence)
	 */
	@Override
	public void setTitle(CharSequence title) {
		// Stored as well so getTitle can report it; a null title throws here.
		this.title = title.toString();
		super.setTitle(title);
	}

	/* (non-Javadoc)
	 * @see android.app.Dialog#setTitle(int)
	 */
	@Override
	public void setTitle(int titleId) {
		this.title = this.getContext().getResources().getString(titleId);
		super.setTitle(titleId);
	}

	/**
	 * Get the title of the dialog
	 * 
	 * @return string as title
	 */
	public String getTitle() {
		return title;
	}

	/* (non-Javadoc)
	 * @see android.app.Dialog#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The title must be set before the dialog is created; otherwise no title bar is requested.
		if (getTitle() == null) {
			// Window features must be requested before setContentView, so this comes first.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}

		setContentView(R.layout.custom_dialog);

		ProgressBar pb = (ProgressBar) findViewById(R.id.pBarCustomDialog);
		TextView tv = (TextView) findViewById(R.id.txtCustomDialog);
		
			// Swaps in the material indeterminate drawable, the same on every API level.
			pb.setIndeterminateDrawable(new IndeterminateProgressDrawable(getContext()));
		 
		if (getMessage()!=null) {
			tv.setText(getMessage());
		}
	}

	/* (non-Javadoc)
	 * @see android.app.Dialog#show()
	 */
	@SuppressLint("InflateParams")
	@Override
	public void show() {
		super.show();
	}
}
