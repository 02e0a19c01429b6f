package app.movie.task;

import app.model.ModelBinder;
import base.BaseModel;
import cellitem.ExchangeOrder1Item;
import com.zenlalio.tomMovie.domain.entity.Channel;
import com.zenlalio.tomMovie.ui.view.ExchangeOrder1View;

import java.util.ArrayList;
import java.util.List;

/**
 * Model bound to ExchangeOrder1View: the recharge channels and the one selected.
 */
public class ExchangeOrder1Page extends BaseModel {
    public List<ExchangeOrder1Item> options = new ArrayList<>();
    public int selectedIndex = -1;

    /** Checks the option at this position and unchecks the others; out of range checks none. */
    public void selectIndex(int index) {
        selectedIndex = index >= 0 && index < options.size() ? index : -1;
        for (int i = 0; i < options.size(); i++) {
            options.get(i).checked = i == selectedIndex;
        }
    }

    /** The checked channel, or null when there is none. */
    public Channel getSelectedChannel() {
        return selectedIndex < 0 ? null : options.get(selectedIndex).channel;
    }

    @Override
    public Class<? extends ModelBinder> getViewClass() {
        return ExchangeOrder1View.class;
    }
}
