/*
 * Points the address-editing model at EditAddressView as its view class.
 */
package app.movie.task;

import app.model.ModelBinder;
import com.zenlalio.tomMovie.ui.view.EditAddressView;
import base.BaseModel;

/** 地址编辑页面的模型类 */
public class EditAddressModel extends BaseModel {
    @Override
    public Class<? extends ModelBinder> getViewClass() {
        return EditAddressView.class;
    }
}
