/*
 * Expands a static macro call that takes a package name string, a class name node and a block. The
 * result is a package holding a generated class that implements QueryInterface, and that class's
 * query method body is the block's body. The constructor stores the compiler and call site. expand
 * pulls the three arguments from that call and passes them to _expand, which fills a quoted class
 * template. _varargs and gensym are helpers that work over the same stored call.
 */
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import mirah.lang.ast.Block;
import mirah.lang.ast.CallSite;
import mirah.lang.ast.ClassDefinition;
import mirah.lang.ast.Node;
import mirah.lang.ast.NodeList;
import mirah.lang.ast.SimpleString;

import org.mirah.macros.Compiler;
import org.mirah.macros.Macro;
import org.mirah.macros.anno.MacroArgs;
import org.mirah.macros.anno.MacroDef;

@MacroDef(
  name="make_query",
  arguments=@MacroArgs(
    required={
      "mirah.lang.ast.SimpleString",
      "mirah.lang.ast.Node",
      "mirah.lang.ast.Block"
    }
  ),
  isStatic=true
)
public class ResultTopLevel$Extensions$make_query implements Macro {
  private Compiler mirah;
  private CallSite call;
  
  public ResultTopLevel$Extensions$make_query(Compiler mirah, CallSite call) {
    this.mirah = mirah;
    this.call = call;
  }
  
  public Node expand() {
    return _expand((SimpleString) call.parameters().get(0), call.parameters().get(1), call.block());
  }
  
  public Node _expand(SimpleString package_name, Node mvd_name, Block block_query) {
    // The list order matches the order of the two unquoted placeholders in the template: the class
    // name first, then the block body.
    List quote_arguments = new ArrayList(2);
    quote_arguments.add(mvd_name);
    quote_arguments.add(block_query.body());

    // Builds the query class from a serialized AST template
    return new mirah.lang.ast.Package(package_name, (ClassDefinition) mirah.deserializeAst("com/quavetix/mvdlib/result.mirah", 11, 5, "class `mvd_name`\n      implements nz.ac.auckland.cs.QueryInterface\n\n      def initialize()\n        super()\n      end\n      \n      def query(model: IfcModelInterface, reporter: Reporter, modelHelper: ModelHelper): IfcModelInterface\n        `block_query.body`\n      end\n    end", quote_arguments));
  }
  
  public Object _varargs(int index, Class type) {
    NodeList parameters = call.parameters();
    Block block = call.block();
    // vsize counts parameters from index onward; with 3 parameters and index 1 it is 2, and a
    // present block adds a third slot at the end of the array.
    int vsize = parameters.size()-index;
    Object vargs = (block != null)
        ? Array.newInstance(type, vsize+1)
        : Array.newInstance(type, vsize);
    if(block != null) {
      Array.set(vargs, vsize, type.cast(block));
    }
    while(vsize > 0) {
      --vsize;
      Array.set(vargs, vsize, type.cast(parameters.get(index + vsize)));
    }
    return vargs;
  }
  
  public String gensym() {
    return mirah.scoper().getScope(call).temp("$gensym");
  }
}
