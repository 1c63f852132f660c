package dk.brarono.library.collections.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.eowise.recyclerview.stickyheaders.StickyHeadersAdapter;

import dk.brarono.library.collections.Categorizable;
import dk.brarono.library.viewmodel.ViewModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Sticky headers recycler adapter implementation.
 * <br />
 * Wraps an Adapter of type {@link RecyclerAdapter} and introduces sticky headers of type T to it.
 * @param <T> ViewModel type parameter
 */
public class StickyHeaderRecyclerAdapter<T extends ViewModel & Categorizable> implements StickyHeadersAdapter<AdapterUtils.SimpleViewHolder> {

    /**
     * Wrapped {@link RecyclerAdapter}.
     */
    private RecyclerAdapter<T> adapter;

    /**
     * Class type of the header view.
     * <br />
     * Must match every header.
     */
    private Class<? extends View> viewClass;

    /**
     * Map holding all headers.
     * <br />
     * The key type is {@link Long}, this key is used to compare object in {@link RecyclerAdapter}
     * to what header should be bound to those objects. <br />
     * For example for a list of grocery going and all it's products, where
     * each product has a type ("fruit", "bread", "meat", "snacks" etc.). <br />
     * What could be the setup:
     * <br /><b>Categories (headers):</b>
     * <br /> - Fruit (id 1)
     * <br /> - Bread (id 2)
     * <br /> - Meat  (id 3)
     * <br /> - Snacks (id 4)
     * <br /><b>
     * <br />Groceries:</b>
     * <br /> - oranges, type=Fruit=1
     * <br /> - apples, type=Fruit=1
     * <br /> - kiwis. type=Fruit=1
     * <br /> - wheat rolls, type=Bread=2
     * <br /> - ciabatta, type=Bread=2
     * <br /> - chicken, type=Meat=3
     * <br /> - pork, type=Meat=3
     * <br /> - chocolate, type=Snacks=4
     */
    private Map<Long, T> headers;

    public StickyHeaderRecyclerAdapter(RecyclerAdapter adapter) {
        super();
        this.headers = new HashMap<>();
        if (adapter == null) {
            throw new NullPointerException("RecyclerAdapter cannot be null");
        }
        this.adapter = adapter;
    }



    @Override
    public AdapterUtils.SimpleViewHolder onCreateViewHolder(ViewGroup parent) {
        return AdapterUtils.createViewHolder(parent, viewClass);
    }

    @Override
    public void onBindViewHolder(AdapterUtils.SimpleViewHolder holder, int position) {
        // Every category id returned by the wrapped adapter needs a header added first; otherwise
        // get returns null and bind throws.
        T headerViewModel = headers.get(adapter.getItem(position).getCategoryId());
        headerViewModel.bind(holder.itemView);
    }

    /**
     * Items returning the same category id are grouped under one header, so items of one category
     * should sit next to each other.
     */
    @Override
    public long getHeaderId(int position) {
        // this is where we have to connect the products to the headers
        return adapter.getItem(position).getCategoryId();
    }

    /**
     * Adds a header implementing {@link Categorizable} and {@link ViewModel}.
     * <br />
     * It will use the {@link Categorizable#getCategoryId()} to identify the objects
     * which it will bind to.
     *
     * @param viewModel header to add.
     */
    public void addHeader(T viewModel) {
        // Each call overwrites the view class, so the last added header decides the view for every
        // header; all headers must share one view class.
        this.viewClass = viewModel.getViewClass();
        // Adding a second header with an existing category id replaces the first.
        headers.put(viewModel.getCategoryId(), viewModel);
    }
}
