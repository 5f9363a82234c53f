/*
 * The update stage: a subclass registers its platform in initPlatform, prepares the game in
 * initGame and opens it in enterGame, in that order.
 */
package hc.x.sdk.ui;

import android.app.Activity;
import android.os.Bundle;

public abstract class UpdateActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPlatform();
        initGame();
        enterGame();
    }

    /** The app's version name, from its package info. */
    public String getVersionName() {
        return InitActivity.versionName(this);
    }

    public abstract void initPlatform();

    /** The game needs no preparation of the base's own. */
    public void initGame() {
    }

    public abstract void enterGame();
}
