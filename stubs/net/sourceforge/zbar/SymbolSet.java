// Stand-in for ZBar's SymbolSet (ZBar's Android native libraries can't load on this JVM): the symbols found.
package net.sourceforge.zbar;

import java.util.ArrayList;

public class SymbolSet extends ArrayList<Symbol> {
}
