/*
 * Gives the account a client connects for.
 */
package unnamed;

import android.accounts.Account;

public final class AccountAccessor {
    public final Account account;

    public AccountAccessor(Account account) {
        this.account = account;
    }
}
