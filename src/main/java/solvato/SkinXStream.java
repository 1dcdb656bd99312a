package solvato;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.ConversionException;
import com.thoughtworks.xstream.converters.collections.MapConverter;
import com.thoughtworks.xstream.mapper.Mapper;
import com.solvato.main.view.skinning.DefaultSkin;
import com.solvato.main.view.skinning.DefaultSkinsMapBasic;
import com.solvato.main.view.skinning.DefaultSkinsMapFree;
import com.solvato.main.view.skinning.DefaultSkinsMapHome;
import com.solvato.main.view.skinning.DefaultSkinsMapProfessional;

/**
 * One shared XStream with aliases, so XML can use the element names defaultskin and defaultskins
 * for these classes.
 */
public final class SkinXStream {

	private static XStream xstream;
	static{
		 xstream = new XStream();
		 xstream.alias("defaultskin", DefaultSkin.class);
		 xstream.alias("defaultskins", DefaultSkinsMapProfessional.class);
		 // XStream 1.4.18 and later read only the types it is told to trust: these are the
		 // program's own default skin maps (res/skins/defaultSkins*.xml).
		 xstream.allowTypes(new Class[] { DefaultSkin.class, DefaultSkinsMapBasic.class,
				 DefaultSkinsMapFree.class, DefaultSkinsMapHome.class, DefaultSkinsMapProfessional.class });
		 // The maps are HashMaps: written and read as plain map entries, since the JDK no longer
		 // lets XStream call HashMap's own private readObject/writeObject.
		 xstream.registerConverter(new SkinMapConverter(xstream.getMapper(), DefaultSkinsMapBasic.class));
		 xstream.registerConverter(new SkinMapConverter(xstream.getMapper(), DefaultSkinsMapFree.class));
		 xstream.registerConverter(new SkinMapConverter(xstream.getMapper(), DefaultSkinsMapHome.class));
		 xstream.registerConverter(new SkinMapConverter(xstream.getMapper(), DefaultSkinsMapProfessional.class));
	}

	/**
	 * Map converter for one of the default skin maps, whose constructors are private.
	 */
	private static final class SkinMapConverter extends MapConverter {

		SkinMapConverter(Mapper mapper, Class type) {
			super(mapper, type);
		}

		@Override
		protected Object createCollection(Class type) {
			try {
				java.lang.reflect.Constructor constructor = type.getDeclaredConstructor();
				constructor.setAccessible(true);
				return constructor.newInstance();
			} catch (Exception e) {
				throw new ConversionException("Cannot create " + type.getName(), e);
			}
		}
	}
	
	public static XStream getXStream() {
		return xstream;
	}
}
