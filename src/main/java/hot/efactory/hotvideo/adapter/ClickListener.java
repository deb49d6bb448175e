package hot.efactory.hotvideo.adapter;

import android.view.View;

/**
 * Both methods receive the touched view and its adapter position.
 */
public interface ClickListener {   //This interface helps to work as touch listener
    void onClick(View view, int position);
    void onLongClick(View view, int position);
}
