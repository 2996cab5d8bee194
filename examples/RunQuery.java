import java.io.File;
import java.nio.file.Files;

import nz.ac.auckland.cs.QueryInterface;

import org.bimserver.emf.IdEObject;
import org.bimserver.emf.IfcModelInterfaceException;
import org.bimserver.emf.MetaDataManager;
import org.bimserver.emf.PackageMetaData;
import org.bimserver.emf.Schema;
import org.bimserver.ifc.BasicIfcModel;
import org.bimserver.ifc.step.deserializer.Ifc2x3tc1StepDeserializer;
import org.bimserver.models.ifc2x3tc1.Ifc2x3tc1Package;
import org.bimserver.models.ifc2x3tc1.IfcText;
import org.bimserver.plugins.ModelHelper;
import org.bimserver.plugins.Reporter;

/**
 * Stand-in for the query engine: loads a query class by name, runs it on an IFC2x3 file and
 * prints each object it copies, its reporter's messages and the size of the target model.
 * Arguments: the query class name, then the IFC file.
 */
public class RunQuery {
    public static void main(String[] args) throws Exception {
        MetaDataManager metaDataManager = new MetaDataManager(Files.createTempDirectory("mvdlib"));
        metaDataManager.addEPackage(Ifc2x3tc1Package.eINSTANCE, Schema.IFC2X3TC1);
        PackageMetaData packageMetaData = metaDataManager.getPackageMetaData("ifc2x3tc1");
        Ifc2x3tc1StepDeserializer deserializer = new Ifc2x3tc1StepDeserializer();
        deserializer.init(packageMetaData);
        // copy keeps wrapped values such as IfcText out of the target model, so each object is printed here.
        ModelHelper modelHelper = new ModelHelper(metaDataManager, new BasicIfcModel(packageMetaData, null)) {
            public IdEObject copy(IdEObject object, boolean setOid) throws IfcModelInterfaceException {
                System.out.println(object instanceof IfcText ? ((IfcText) object).getWrappedValue() : object.eClass().getName());
                return super.copy(object, setOid);
            }
        };
        Reporter reporter = new Reporter() {
            public void error(Throwable error) {
                System.out.println("error: " + error);
            }

            public void warning(String message) {
                System.out.println("warning: " + message);
            }

            public void info(String message) {
                System.out.println("info: " + message);
            }
        };
        QueryInterface query = (QueryInterface) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        long size = query.query(deserializer.read(new File(args[1])), reporter, modelHelper).size();
        System.out.println(size + " objects in the target model");
    }
}
