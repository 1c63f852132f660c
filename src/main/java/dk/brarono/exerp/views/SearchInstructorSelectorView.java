/*
 * A single text field for searching by instructor: setContent fills it with a previous search,
 * then reports the full text after every later edit to the given listener.
 */
package dk.brarono.exerp.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import butterknife.InjectView;

import com.rengwuxian.materialedittext.MaterialEditText;

import dk.brarono.exerp.R;
import dk.brarono.exerp.viewmodels.ViewModelUtils;

public class SearchInstructorSelectorView extends BaseFrameLayout {

	public interface SearchInstructorSelectorViewListener{
		void onSearchTextChanged(String searchText);
	}

	@InjectView(R.id.instructorText)
	protected MaterialEditText instructorText;

	public void setContent(final SearchInstructorSelectorViewListener listener, String searchString){
		// The text is set before the watcher is added, so restoring the previous search does not
		// send it to the listener. The cursor is then placed after its last character.
		if(!ViewModelUtils.isNull(searchString)){
			instructorText.setText(searchString);
			instructorText.setSelection(searchString.length());
		}
		// Each setContent call adds another watcher; earlier ones stay attached and keep being
		// called.
		instructorText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
				listener.onSearchTextChanged(charSequence.toString());
			}

			@Override
			public void afterTextChanged(Editable editable) {
			}
		});
	}

	public SearchInstructorSelectorView(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.view_search_instructor_selector;
	}
}
