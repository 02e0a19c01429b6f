package app.movie.task;

import base.BaseModel;
import app.model.ModelBinder;
import com.zenlalio.tomMovie.domain.entity.LiveAdvertisement;
import com.zenlalio.tomMovie.domain.entity.Room;
import com.zenlalio.tomMovie.ui.view.RoomView;

/**
 * Model bound to RoomView. room and advertisement stay null until assigned, and roomId starts at
 * 0.
 */
public class RoomModel extends BaseModel {
    public int roomId;
    public Room room;
    public LiveAdvertisement advertisement;

    @Override public Class<? extends ModelBinder> getViewClass() {
        return RoomView.class;
    }
}
