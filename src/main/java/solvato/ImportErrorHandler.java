/*
 * Receives the SAX parser's warnings, errors and fatal errors while the importer reads the export
 * and prints each to standard output without throwing, so recoverable problems don't end the
 * parse.
 */
package solvato;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

final class ImportErrorHandler implements ErrorHandler
{
  private DatabaseImporter importer;

  ImportErrorHandler(DatabaseImporter importer)
  {
    super();
  }

  @Override
  public final void warning(SAXParseException exception)
  {
    System.out.println("exception = " + exception);
  }

  @Override
  public final void error(SAXParseException exception)
  {
    System.out.println("exception = " + exception);
  }

  @Override
  public final void fatalError(SAXParseException exception)
  {
    System.out.println("exception = " + exception);
  }
}
