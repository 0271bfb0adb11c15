/*
 * Checks that Robolectric builds the manifest's application as a PluginAppMulti and that its
 * onCreate ran, which shows up as the line it writes under the mysdk tag.
 */
package mygame.plugin.app;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PluginAppMultiTest {
    @Test
    public void startsAsTheManifestsApplication() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PluginAppMulti);
        assertTrue(ShadowLog.getLogsForTag("mysdk").stream().anyMatch(log -> log.msg.equals("PluginAppMulti oncreate")));
    }
}
