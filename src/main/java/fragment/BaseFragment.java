/*
 * Supplies fragments with a shared AsyncHttpClient and helpers that show or cancel a short toast
 * and print text to standard output.
 */
package fragment;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;

public class BaseFragment extends Fragment {

    protected AsyncHttpClient client = new AsyncHttpClient();
    private Toast toast = null;

    protected void showToast(String msg) {
        try {
            // The toast is kept for cancelToast, and any exception while creating or showing it is
            // swallowed.
            toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
        }
    }

    protected void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    protected void printLog(String s) {
        System.out.println(s);
    }
}
