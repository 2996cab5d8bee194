// Stand-in for the query engine's interface: the engine is a BIMserver plugin that no registry serves.
package nz.ac.auckland.cs;

import org.bimserver.emf.IfcModelInterface;
import org.bimserver.emf.IfcModelInterfaceException;
import org.bimserver.plugins.ModelHelper;
import org.bimserver.plugins.Reporter;

public interface QueryInterface {
    IfcModelInterface query(IfcModelInterface model, Reporter reporter, ModelHelper modelHelper) throws IfcModelInterfaceException;
}
