/*
 * Binds data onto a view of type T, reading T's class from the subclass's generic superclass so
 * getViewClass can report it.
 */
package dk.brarono.library.viewmodel;

import android.view.View;

import java.lang.reflect.ParameterizedType;

public abstract class ViewModel<T extends View> {
    private Class<T> viewClass;

    public ViewModel() {
        // Requires the concrete class to extend ViewModel directly with a concrete type argument,
        // or this cast or lookup fails.
        this.viewClass = (Class<T>)
                ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public Class<T> getViewClass() {
        return this.viewClass;
    }

    abstract public void bind(final T view);

}
