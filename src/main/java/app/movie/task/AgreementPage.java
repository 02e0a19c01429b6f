/*
 * Page model whose agreementText is filled by AgreementLoadTask and shown through AgreementView.
 */
package app.movie.task;

import base.BaseModel;
import app.model.ModelBinder;
import com.zenlalio.tomMovie.ui.view.AgreementView;

public class AgreementPage extends BaseModel {
    public String agreementText;

    @Override
    public Class<? extends ModelBinder> getViewClass() { return AgreementView.class; }
}
