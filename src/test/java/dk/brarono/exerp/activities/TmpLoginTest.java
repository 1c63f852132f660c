package dk.brarono.exerp.activities;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import dk.brarono.exerp.AppTestCase;
import dk.brarono.exerp.R;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;

public class TmpLoginTest extends AppTestCase {
    @Test
    public void login() throws Exception {
        Intent next = logIn("anna");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitUntil(() -> "Dashboard".contentEquals(main.getSupportActionBar().getTitle()));
        Thread.sleep(500); waitUntil(() -> true);
        System.out.println("TITLE " + main.getSupportActionBar().getTitle());
    }
}
