/*
 * Single-method callback that binds a given Model of type M.
 */
package app.model;

public interface ModelBinder<M extends Model> {
    void bind( M model);
}
