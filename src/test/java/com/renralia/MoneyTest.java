/*
 * Robolectric tests of the coin features against a local test server. They cover the Favorites
 * grid with paging and removal, WalletPage's balance, history and withdrawal checks, and the path
 * from AddCoins to PaymentPage. Member 2 has favourites, a 750 balance and four history rows.
 * Member 3 has no favourites, no history and a balance under the 500 withdrawal minimum. The
 * server does not know member 99.
 */
package com.renralia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MoneyTest extends StandInTest {

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void favouritesPageOnScrollAndAHeartRemovesOne() {
        loggedInAs("2");
        // The page is only created here, so the observer can be attached before the rest of the
        // lifecycle shows the page.
        ActivityController<Favorites> controller = Robolectric.buildActivity(Favorites.class).create();
        Favorites page = controller.get();
        RecyclerView grid = page.findViewById(R.id.recyclerFav);
        // Each size the list is shown at: a layout can ask for the next page before a check sees the first.
        List<Integer> shown = new ArrayList<>();
        grid.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Every full data change records the item count, so a first page of 4 is caught
                // even if the second page replaces it before a check runs.
                shown.add(grid.getAdapter().getItemCount());
            }
        });
        controller.start().postCreate(null).resume().visible();
        waitFor("first page", () -> shown.contains(4));
        layout(grid);   // the end of the list is in view: the next page is asked for
        // The second page brings the total from 4 to 6.
        waitFor("second page", () -> grid.getAdapter().getItemCount() == 6);
        layout(grid);
        assertEquals("Priya Sharma", text(grid.getChildAt(0), R.id.txtName));
        // Member 3's card shows the status text "Online".
        assertEquals("Online", text(grid.getChildAt(0), R.id.txtStatus));

        grid.getChildAt(0).performClick();
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(ChatPage.class.getName(), chat.getComponent().getClassName());
        assertEquals("3", chat.getStringExtra("receiverid"));

        // A second tap before the reply removes no other row.
        grid.getChildAt(0).findViewById(R.id.imgFav).performClick();
        // Both taps hit the same row before the first reply. Both replies arrive as two toasts,
        // yet only one row goes, from 6 to 5.
        grid.getChildAt(0).findViewById(R.id.imgFav).performClick();
        waitFor("both replies", () -> ShadowToast.shownToastCount() == 2);
        assertEquals(5, grid.getAdapter().getItemCount());
        layout(grid);
        // Member 3's row is gone, so the former second row is now first.
        assertEquals("Meena Raj", text(grid.getChildAt(0), R.id.txtName));
        assertEquals("Priya Sharma removed from favourites", ShadowToast.getTextOfLatestToast());
        assertEquals("no", entry("2", "profile_list", "profile_list", "3").get("favourite"));
    }

    @Test
    public void noFavouritesShowsTheEmptyState() {
        loggedInAs("3");
        Favorites page = start(Favorites.class);
        // An empty favourites reply shows the txtEmpty view.
        waitFor("empty state", () -> page.findViewById(R.id.txtEmpty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void walletShowsBalanceAndRows() {
        loggedInAs("2");
        WalletPage page = start(WalletPage.class);
        RecyclerView rows = page.findViewById(R.id.recyclerViewTransactions);
        // Member 2's history holds four rows, ordered newest first.
        waitFor("history", () -> rows.getAdapter().getItemCount() == 4);
        layout(rows);
        assertEquals("750", text(page.findViewById(R.id.container), R.id.overall_bal));
        assertEquals("A minimum of 500 is required to process a withdrawal.", text(page.findViewById(R.id.container), R.id.txtThresholdMessage));
        // Newest first: payout, debit, credit, free.
        TextView payout = rows.getChildAt(0).findViewById(R.id.txtStatus);
        assertEquals("Completed", payout.getText().toString());
        // A completed payout's status is drawn in #16A34A.
        assertEquals(Color.parseColor("#16A34A"), payout.getCurrentTextColor());
        // Payouts and debits show a minus and a space before the amount, and credits show a plus.
        assertEquals("- 200", text(rows.getChildAt(0), R.id.txtAmount));
        assertEquals("DEBIT", text(rows.getChildAt(1), R.id.txtStatus));
        assertEquals("+ 1000", text(rows.getChildAt(2), R.id.txtAmount));
        assertEquals("FREE", text(rows.getChildAt(3), R.id.txtStatus));

        page.findViewById(R.id.add_money).performClick();
        Intent coins = shadowOf(page).getNextStartedActivity();
        assertEquals(AddCoins.class.getName(), coins.getComponent().getClassName());
        assertEquals("750", coins.getStringExtra("balance"));
    }

    @Test
    public void withdrawalChecksTheAmountThenLowersTheBalance() {
        loggedInAs("2");
        WalletPage page = start(WalletPage.class);
        TextView balance = page.findViewById(R.id.overall_bal);
        waitFor("balance", () -> balance.getText().toString().equals("750"));
        page.findViewById(R.id.btn_withdraw).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText amount = dialog.findViewById(R.id.edtAmount);
        // The dialog states the balance that amounts are checked against.
        assertEquals("Available: 750 Coins", text(dialog.getWindow().getDecorView(), R.id.txtMaxBalance));

        // Each refused input is paired with the error put on the field. Empty input and a lone dot
        // both count as no amount. 400 is under the minimum, which prints as 500.0, a
        // floating-point value. 800 is over the 750 balance.
        String[][] refused = {{"", "Enter amount"}, {".", "Enter amount"}, {"400", "Min amount is 500.0"}, {"800", "Insufficient balance"}};
        for (String[] r : refused) {
            amount.setText(r[0]);
            dialog.findViewById(R.id.btnSubmit).performClick();
            assertEquals(r[1], amount.getError().toString());
        }
        amount.setText("600");
        dialog.findViewById(R.id.btnSubmit).performClick();
        // Submit is disabled right after the tap, so a second request cannot go out before the
        // reply.
        assertFalse("no second request until the reply", dialog.findViewById(R.id.btnSubmit).isEnabled());
        // A withdrawal of 600 from 750 leaves 150.
        waitFor("new balance", () -> balance.getText().toString().equals("150"));
        assertEquals("Withdrawal request of 600 submitted", ShadowToast.getTextOfLatestToast());
        RecyclerView rows = page.findViewById(R.id.recyclerViewTransactions);
        // The payout adds a fifth history row at the top, in Pending status drawn in #F59E0B.
        waitFor("payout row", () -> rows.getAdapter().getItemCount() == 5);
        layout(rows);
        TextView pending = rows.getChildAt(0).findViewById(R.id.txtStatus);
        assertEquals("Pending", pending.getText().toString());
        assertEquals(Color.parseColor("#F59E0B"), pending.getCurrentTextColor());
    }

    @Test
    public void aRefusedHistoryStillHidesTheLoadingOverlay() {
        loggedInAs("99");   // a member the server doesn't know: it answers "failed"
        WalletPage page = start(WalletPage.class);
        // Even a refused reply must leave the loading overlay GONE.
        waitFor("overlay hidden", () -> page.findViewById(R.id.loadingLayout).getVisibility() == View.GONE);
    }

    @Test
    public void aBalanceBelowTheThresholdOpensNoDialog() {
        loggedInAs("3");
        WalletPage page = start(WalletPage.class);
        // Member 3 has no history, so the empty view shows that the load finished.
        waitFor("history", () -> page.findViewById(R.id.txtEmpty).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.btn_withdraw).performClick();
        // Under the 500 threshold, withdraw shows a toast instead of the dialog.
        assertEquals("A minimum of 500 is required to process a withdrawal.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addCoinsNeedsAPlanThenOpensPaymentWithIt() {
        loggedInAs("2");
        Intent in = new Intent(context(), AddCoins.class).putExtra("balance", "750");
        AddCoins page = start(AddCoins.class, in);
        RecyclerView plans = page.findViewById(R.id.money_recycler);
        // The server offers three coin plans.
        waitFor("plans", () -> plans.getAdapter().getItemCount() == 3);
        layout(plans);
        assertEquals("₹449", text(plans.getChildAt(1), R.id.txtPrice));
        // The second plan shows ₹449 as its price and ₹379 as its discounted price.
        assertEquals("₹379", text(plans.getChildAt(1), R.id.txtDiscount));

        page.findViewById(R.id.text_submit).performClick();
        // Submit without a chosen plan only shows a toast and starts nothing.
        assertEquals("Please select a coin plan", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());

        plans.getChildAt(1).performClick();
        page.findViewById(R.id.text_submit).performClick();
        Intent pay = shadowOf(page).getNextStartedActivity();
        assertEquals(PaymentPage.class.getName(), pay.getComponent().getClassName());
        // The chosen plan travels as string extras: the coin count, both prices, a QR image
        // address, and English and Tamil instructions.
        assertEquals("500", pay.getStringExtra("coin_amount"));
        assertEquals("449", pay.getStringExtra("original_price"));
        assertEquals("379", pay.getStringExtra("discount_price"));
        assertTrue(pay.getStringExtra("image").endsWith("/img/qr500.png"));
        assertTrue(pay.getStringExtra("english_txt").startsWith("Scan the QR code"));
        assertTrue(pay.getStringExtra("tamil_txt").length() > 0);

        // PaymentPage is started from the exact intent that AddCoins built.
        PaymentPage payment = start(PaymentPage.class, pay);
        assertEquals("500 Coins", text(payment.getWindow().getDecorView(), R.id.txtCoin));
        assertEquals("₹379", text(payment.getWindow().getDecorView(), R.id.txtDiscount));
        payment.findViewById(R.id.btnPaid).performClick();
        // Tapping "paid" records one purchase on the server, and the entry at index 4 of that
        // record is its status, "pending".
        waitFor("request kept", () -> api.purchases.size() == 1);
        assertEquals("pending", api.purchases.get(0)[4]);
        waitFor("message", () -> text(payment.getWindow().getDecorView(), R.id.txtStatus).contains("once the payment is confirmed"));
        // The balance stays 750, because a pending purchase adds no coins until the payment is
        // confirmed.
        assertEquals("750", call("2", "wallet_history").get("overallbalance"));
    }
}
