/*
 * Each test runs RunQuery.main on examples/floor.ifc with System.out swapped for a buffer and
 * compares the exact printed text. The second test first compiles a Mirah query with the Java
 * specification version property set to 1.8, then restored.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.mirah.tool.Mirahc;

public class RunQueryTest {
    static String run(String queryClass) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            RunQuery.main(new String[] {queryClass, "examples/floor.ifc"});
        } finally {
            // Restoring in finally keeps a failing query from leaving later output captured.
            System.setOut(out);
        }
        return printed.toString();
    }

    @Test
    public void getFloorCoordinatesPrintsEachRelativePointThenTheSpace() throws Exception {
        assertEquals("Point: 1., 2., 0., \nIfcSpace\n1 objects in the target model\n",
                run("com.quavetix.mvdlib.getFloorCoordinates"));
    }

    @Test
    public void makeQueryCompilesAMirahQueryThatRuns() throws Exception {
        String version = System.getProperty("java.specification.version");
        System.setProperty("java.specification.version", "1.8");
        try {
            // A zero result means compilation succeeded; classes go to target/test-classes, from
            // where run loads com.example.countSpaces by name.
            assertEquals(0, new Mirahc().compile(new String[] {"-d", "target/test-classes",
                    "-classpath", System.getProperty("java.class.path"), "examples/spaces.mirah"}));
        } finally {
            System.setProperty("java.specification.version", version);
        }
        assertEquals("info: Room 1\n0 objects in the target model\n", run("com.example.countSpaces"));
    }
}
