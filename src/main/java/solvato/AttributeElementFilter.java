package solvato;

import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.filter.ElementFilter;

/**
 * matches elements that have the name of the given element and the given
 * attribute with the same value
 */
public final class AttributeElementFilter extends ElementFilter
{
	private Element element;
	private Attribute attribute;

	/**
	 * Element and attribute stay unset here; both must be set before matches is called.
	 */
	public AttributeElementFilter()
	{
		super();
	}

	private AttributeElementFilter(Element element, Attribute attribute)
	{
		super();
		this.attribute = attribute;
		this.element = element;
	}

	/**
	 * Matches when the names are equal and the candidate's value for the attribute name equals the
	 * attribute's value; a missing attribute means no match.
	 */
	@Override
	public final boolean matches(Object obj)
	{
		if (super.matches(obj))
		{
			Element element = (Element) obj;

			if (element.getName().equals(this.element.getName()) &&
					attribute.getValue().equals(
							element.getAttributeValue(attribute.getName())))
			{
				return true;
			}

			else
			{
				return false;
			}
		}

		else
		{
			return false;
		}
	}

	/**
	 * @return Returns the attribute.
	 */
	private Attribute getAttribute()
	{
		return attribute;
	}

	/**
	 * @param attribute
	 *            The attribute to set.
	 */
	public final void setAttribute(Attribute attribute)
	{
		this.attribute = attribute;
	}

	/**
	 * @return Returns the element.
	 */
	private Element getElement()
	{
		return element;
	}

	/**
	 * @param element
	 *            The element to set.
	 */
	public final void setElement(Element element)
	{
		this.element = element;
	}

}
