/*
 * Robolectric tests of HomePage's member grid, run as member 2 against a local test server that
 * lists six other members. They check the grid contents and the heart that toggles a favourite on
 * the server. They also check that coming back to the page picks up favourites changed elsewhere,
 * and that tapping a member opens ChatPage and records a view. The last test checks that
 * resetSessionFlags drops the list that is otherwise reused across HomePage instances within a
 * session.
 */
package com.renralia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class HomePageTest extends StandInTest {

    @Test
    public void listsTheMembersAndTheHeartTogglesTheFavourite() {
        loggedInAs("2");
        HomePage page = start(HomePage.class);
        RecyclerView grid = page.findViewById(R.id.recyclerview);
        waitFor("members", () -> grid.getAdapter().getItemCount() == 6);
        layout(grid);
        String shown = texts(grid);
        // The newline in the match requires the name and the number to be on consecutive lines of
        // the card.
        assertTrue(shown, shown.contains("Priya Sharma\n40"));
        // Neither the signed-in member nor the support account may appear in the grid.
        assertTrue("the member and support are not listed", !shown.contains("Arun Kumar") && !shown.contains("Support"));

        // Member 3 is a favourite of member 2: the heart removes it, a second tap adds it again.
        grid.getChildAt(0).findViewById(R.id.btnFavorite).performClick();
        // The favourite must be "no" on the server before the toast for the reply is checked.
        waitFor("removed", () -> "no".equals(entry("2", "profile_list", "profile_list", "3").get("favourite")));
        waitFor("toast", () -> "Priya Sharma removed from favourites".equals(ShadowToast.getTextOfLatestToast()));
        // The grid is laid out again so child 0 is the rebound row before the second tap.
        layout(grid);
        grid.getChildAt(0).findViewById(R.id.btnFavorite).performClick();
        waitFor("added", () -> "yes".equals(entry("2", "profile_list", "profile_list", "3").get("favourite")));
    }

    @Test
    public void comingBackShowsTheFavouritesChangedMeanwhile() {
        loggedInAs("2");
        // The page is built by hand so the test can pause and resume the same instance.
        ActivityController<HomePage> home = Robolectric.buildActivity(HomePage.class).setup();
        RecyclerView grid = home.get().findViewById(R.id.recyclerview);
        waitFor("members", () -> grid.getAdapter().getItemCount() == 6);

        // Favourites removes member 3 while Home waits behind it; then Home comes to the front again.
        home.pause();
        // The favourite changes directly on the server as member 2, outside this page, while the
        // page is paused.
        call("2", "favourite_update", "receiver_id", "3", "status", "no");
        home.resume();
        waitFor("an empty heart", () -> {
            layout(grid);
            ImageView heart = grid.getChildAt(0).findViewById(R.id.imgFavorite);
            // After resume the heart must show the empty ic_fav drawable, so the page has reloaded
            // member 3's state.
            return shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.ic_fav;
        });
        // The next tap must add the favourite, so the toggle follows the reloaded state and not
        // the state from before the pause.
        grid.getChildAt(0).findViewById(R.id.btnFavorite).performClick();
        waitFor("added again", () -> "yes".equals(entry("2", "profile_list", "profile_list", "3").get("favourite")));
    }

    @Test
    public void aTapRecordsTheViewAndOpensTheChat() {
        loggedInAs("2");
        HomePage page = start(HomePage.class);
        RecyclerView grid = page.findViewById(R.id.recyclerview);
        waitFor("members", () -> grid.getAdapter().getItemCount() == 6);
        layout(grid);
        grid.getChildAt(0).performClick();
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(ChatPage.class.getName(), chat.getComponent().getClassName());
        assertEquals("3", chat.getStringExtra("receiverid"));
        assertEquals("Priya Sharma", chat.getStringExtra("name"));
        // A single tap raises member 3's view_count to 41.
        waitFor("view count", () -> "41".equals(entry("2", "profile_list", "profile_list", "3").get("view_count")));
    }

    @Test
    public void resetSessionFlagsMakesTheNextMemberLoadAfresh() {
        loggedInAs("2");
        HomePage first = start(HomePage.class);
        RecyclerView grid = first.findViewById(R.id.recyclerview);
        waitFor("members", () -> grid.getAdapter().getItemCount() == 6);

        // Within a session the list loaded is shown at once; after a reset nothing of it is left.
        HomePage again = start(HomePage.class);
        // A second HomePage in the same session shows all six members at once, before any reply
        // could arrive, so the list outlives the page instance.
        assertEquals(6, ((RecyclerView) again.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        // As at logout: requests cancelled, then the flags reset. With the server gone, the next
        // page can show nothing of the last member's session.
        com.renralia.Model.VolleySingleton.getInstance(again).getRequestQueue().cancelAll(r -> true);
        HomePage.resetSessionFlags();
        api.stop();
        HomePage next = start(HomePage.class);
        // With the server stopped no reply can refill the list, so zero items means the reset
        // cleared it.
        assertEquals(0, ((RecyclerView) next.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }
}
