/*
 * Thread that evaluates one XPath expression against a JDOM element. It stores the first matching
 * node in slot 0 of an array shared with the creator.
 */
package solvato;

import org.jdom.Element;
import org.jdom.xpath.XPath;

final class XPathThread extends Thread
{
private Object[] result;
private Element doc;
private String xpath;

XPathThread(final Object[] result, final Element doc, final String xpath)
{
  super();
  this.result = result;
  this.doc = doc;
  this.xpath = xpath;
}

@Override
public final void run()
{
  try {
    // On an exception slot 0 is left unchanged and a warning is logged, so the caller must read it
    // only after run ends.
    this.result[0] = XPath.selectSingleNode(this.doc,xpath);
  }
  catch (Exception e)
  {
    XmlUtils.log.warning("Error! Elements: "+xpath+" - Error-Msg: "+e.getMessage());
  }
}
}
