/*
 * Tree node that lists its child models and names its ModelBinder class.
 */
package app.model;

import java.util.List;

public interface Model<C extends Model> {
    List<C> getChildren();

    Class<?extends ModelBinder> getModelClass();
}
