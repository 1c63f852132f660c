/*
 * Shows a list of saved searches, building one FavoriteSearchItemViewModel per search with itself
 * as the item listener. bind must run before setData, which uses the adapter and view created
 * there. Item taps are passed on to the BookingListener.
 */
package dk.brarono.exerp.viewmodels;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import dk.brarono.exerp.R;
import dk.brarono.exerp.entities.Search;
import dk.brarono.exerp.ui.DividerItemDecoration;
import dk.brarono.exerp.viewmodels.main.BookingViewModel;
import dk.brarono.exerp.views.GenericListView;
import dk.brarono.library.collections.adapters.RecyclerAdapter;
import dk.brarono.library.viewmodel.ViewModel;

import java.util.List;

public class FavoritesListViewModel extends ViewModel<GenericListView> implements FavoriteSearchItemViewModel.FavoriteSearchListener {

    private GenericListView _genericListView;
    private RecyclerAdapter<ViewModel> _adapter;
    private BookingViewModel.BookingListener _listener;

    public FavoritesListViewModel(BookingViewModel.BookingListener listener)
    {
        _listener = listener;
    }

    @Override
    public void bind(GenericListView genericListView) {
        _genericListView = genericListView;

        Context context = _genericListView.getContext();

        // The adapter starts empty; rows only appear once setData fills it.
        _adapter = new RecyclerAdapter<>(context);

        // Set up the list.
        _genericListView.list.addItemDecoration(new DividerItemDecoration(genericListView.getContext().getResources().getDrawable(R.drawable.item_divider)));
        _genericListView.list.setLayoutManager(new LinearLayoutManager(context));
        _genericListView.list.setAdapter(_adapter);
    }

    /**
     * Replaces the whole list on each call and hides the progress indicator. A null or empty list
     * shows the empty view instead of the list; for example, an empty list leaves the adapter with
     * zero items and the empty view visible.
     */
    public void setData(List<Search> searches) {
        if(_adapter.getItemCount() > 0)
            _adapter.clear();

        _genericListView.progress.setVisibility(View.GONE);

        if (ViewModelUtils.isNullOrEmpty(searches)) {
            _genericListView.empty.setVisibility(View.VISIBLE);
            _genericListView.list.setVisibility(View.GONE);
        } else {
            _genericListView.list.setVisibility(View.VISIBLE);
            _genericListView.empty.setVisibility(View.GONE);
        }

        if (searches != null) {
            for (Search search : searches) {
                FavoriteSearchItemViewModel viewModel = new FavoriteSearchItemViewModel(this, search);
                _adapter.add(viewModel);
            }
        }

        _adapter.notifyDataSetChanged();
    }

    @Override
    public void onSearchClicked(Search search) {
        _listener.onFavoriteSearchClicked(search);
    }

    @Override
    public void onSearchItemDeleted(Search search) {
    }
}
