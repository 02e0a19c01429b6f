/*
 * Page model for the second register step that holds the invite code and phone number and binds to
 * RegisterCodeView.
 */
package app.movie.task;

import base.BaseModel;
import app.model.ModelBinder;
import com.zenlalio.tomMovie.ui.view.RegisterCodeView;

public class RegisterCodePage extends BaseModel {
    public String inviteCode;
    public String phoneNumber;

    @Override
    public Class<? extends ModelBinder> getViewClass() { return RegisterCodeView.class; }
}
