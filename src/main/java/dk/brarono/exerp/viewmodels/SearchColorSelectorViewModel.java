/*
 * Shows the colors as a list of toggle rows, sorted case-insensitively by name, and writes each
 * toggle straight into the current Search. bind must run before setData, which uses the list view
 * and the adapter that bind creates. A row starts checked when its color id is among the Search's
 * colors.
 */
package dk.brarono.exerp.viewmodels;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import dk.brarono.exerp.R;
import dk.brarono.exerp.entities.Color;
import dk.brarono.exerp.entities.Search;
import dk.brarono.exerp.entities.SearchManager;
import dk.brarono.exerp.ui.DividerItemDecoration;
import dk.brarono.exerp.views.ColorItemView;
import dk.brarono.exerp.views.GenericListView;
import dk.brarono.library.collections.adapters.RecyclerAdapter;
import dk.brarono.library.viewmodel.ViewModel;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchColorSelectorViewModel extends ViewModel<GenericListView> implements ColorItemView.ColorSelectorListener {
    private Context _context;
    private RecyclerAdapter<ViewModel> _adapter;
    private GenericListView _genericListView;
    private Search _search;

    public SearchColorSelectorViewModel(Context context) {
        _context = context;
        _search = SearchManager.getInstance().getCurrentSearch();
    }

    public void bind(GenericListView genericListView) {
        _genericListView = genericListView;
        _adapter = new RecyclerAdapter<>(_context);
        _genericListView.list.addItemDecoration(new DividerItemDecoration(genericListView.getContext().getResources().getDrawable(R.drawable.item_divider)));
        _genericListView.list.setLayoutManager(new LinearLayoutManager(_context));
        _genericListView.list.setAdapter(_adapter);
    }

    public void setData(List<Color> colors) {
        // Sorts the caller's list in place; toLowerCase uses the default locale.
        Collections.sort(colors, new Comparator<Color>() {
            @Override
            public int compare(Color lhs, Color rhs) {
                return lhs.getName().toLowerCase().compareTo(rhs.getName().toLowerCase());
            }
        });

        _genericListView.progress.setVisibility(View.GONE);
        // An empty list shows the empty view, and the list's own visibility is left unchanged.
        if (ViewModelUtils.isNullOrEmpty(colors)) {
            _genericListView.empty.setVisibility(View.VISIBLE);
        } else {
            _genericListView.list.setVisibility(View.VISIBLE);
        }

        // Matching by id lets a color from this list be checked even when it is a different object
        // from the one stored in the Search.
        Set<Integer> selectedColorIds = new HashSet<>();
        for (Color selectedColor : _search.getColors()) {
            selectedColorIds.add(selectedColor.getId());
        }

        for (Color color : colors) {
            ColorItemViewModel viewModel = new ColorItemViewModel(this, color, selectedColorIds.contains(color.getId()));
            _adapter.add(viewModel);
        }
        _adapter.notifyDataSetChanged();
    }

    @Override
    public void onColorSelected(Color color, boolean added) {
        if (added) {
            _search.getColors().add(color);
        } else {
            _search.removeColor(color);
        }
        _search.setChanged(true);
    }

}
