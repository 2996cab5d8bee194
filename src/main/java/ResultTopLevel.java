import org.mirah.macros.ExtensionsProvider;
import org.mirah.macros.ExtensionsService;
import org.mirah.macros.anno.Extensions;
import org.mirah.macros.anno.ExtensionsRegistration;

/**
 * Registers the make_query macro with the Mirah compiler, which finds this class through the service loader.
 */
@ExtensionsRegistration({"java.lang.Object"})
@Extensions(macros={"ResultTopLevel$Extensions$make_query"})
public class ResultTopLevel implements ExtensionsProvider {
  public void register(ExtensionsService service) {
    service.macro_registration(ResultTopLevel.class);
  }
}
