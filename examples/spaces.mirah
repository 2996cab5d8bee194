import org.bimserver.emf.IfcModelInterface
import org.bimserver.models.ifc2x3tc1.IfcSpace
import org.bimserver.plugins.ModelHelper
import org.bimserver.plugins.Reporter

make_query "com.example", countSpaces do
  model.getAll(IfcSpace.class).each { |space| reporter.info(IfcSpace(space).getName) }
  modelHelper.getTargetModel
end
