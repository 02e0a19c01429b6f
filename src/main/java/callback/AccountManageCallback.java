package callback;

import com.zenlalio.tomMovie.ui.view.AccountManageView;

import task.LoaderBase;

/**
 * Receives the account screen's user update: when it succeeds, the view is bound again with its
 * model, so it shows the member as the server now has it.
 */
public class AccountManageCallback extends LoaderBase {
    public final AccountManageView accountView;

    public AccountManageCallback(AccountManageView accountView) {
        this.accountView = accountView;
    }

    @Override
    public void onSuccess(Object message) {
        accountView.bind(accountView.data);
    }
}
