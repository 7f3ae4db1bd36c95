/*
 * Checks ObjectPools: a list pool clears a released list before lending it again, and a pool of
 * Poolable objects marks each released object recycled through its StateVerifier until it is
 * acquired again. Both pools hold one object, so a second acquire shows what happens once the pool
 * is empty.
 */
package app.pool;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.core.util.Pools;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObjectPoolsTest {

    /**
     * Minimal Poolable whose only state is the verifier the pool flips on release and on acquire.
     */
    static final class Item implements ObjectPools.Poolable {
        final StateVerifier verifier = StateVerifier.create();

        @Override
        public StateVerifier getStateVerifier() {
            return verifier;
        }
    }

    @Test
    public void releasedListIsClearedAndHandedOutAgain() {
        Pools.Pool<List<String>> pool = ObjectPools.createListPool(1);
        List<String> list = pool.acquire();
        list.add("x");
        assertTrue(pool.release(list));

        List<String> again = pool.acquire();
        assertSame(list, again);
        assertTrue(again.isEmpty());
        // With capacity 1 and the one pooled list already handed out, acquire has to make a new
        // list.
        assertNotSame(again, pool.acquire());
    }

    @Test
    public void poolableIsMarkedRecycledUntilAcquiredAgain() {
        Pools.Pool<Item> pool = ObjectPools.createPool(1, Item::new);
        Item item = pool.acquire();
        item.getStateVerifier().throwIfRecycled();
        pool.release(item);
        try {
            item.getStateVerifier().throwIfRecycled();
            fail("released item still usable");
        } catch (IllegalStateException expected) {
        }
        // Acquiring takes the same object back out of the pool and clears its recycled mark, so
        // the check then passes.
        assertSame(item, pool.acquire());
        item.getStateVerifier().throwIfRecycled();
    }
}
