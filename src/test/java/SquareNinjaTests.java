import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * All tests in one JVM with one running game; the job tests, which end the MIDlet, come last.
 */
@RunWith(Suite.class)
@Suite.SuiteClasses({LayoutTest.class, MotionTest.class, ScoreTest.class, CollisionTest.class,
        GameRulesTest.class, SaveGamedbTest.class, JobsTest.class})
public class SquareNinjaTests {
}
