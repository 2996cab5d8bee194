import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class RunQueryTest {
    static String run(String queryClass) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            RunQuery.main(new String[] {queryClass, "examples/floor.ifc"});
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    @Test
    public void getFloorCoordinatesPrintsEachRelativePointThenTheSpace() throws Exception {
        assertEquals("Point: 1., 2., 0., \nIfcSpace\n1 objects in the target model\n",
                run("com.quavetix.mvdlib.getFloorCoordinates"));
    }
}
