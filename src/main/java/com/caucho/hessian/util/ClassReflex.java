/*
 * Resolves class names through an optional name map read from an Android XML resource, falling
 * back to Class.forName on the name as given. setClassReflexXML only stores the context and
 * resource name. The single lazily built instance reads the resource once, in its constructor, and
 * then clears both settings. So they must be set before the first call to Class, and later
 * settings are never read. Lookup ignores case because keys are stored lowercased and queries are
 * lowercased.
 */
package com.caucho.hessian.util;

import android.content.Context;
import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParserException;

public class ClassReflex {
    private static ClassReflex instance = null;

    private static Context context = null;
    private static String reflexXML = null;

    HashMap<String,String> reflexClassMap = new HashMap<String,String>();

    private ClassReflex() {
        initialized();
    }

    /**
     * Only takes effect if called before the first Class call, since the map is filled once when
     * the instance is built.
     */
    public static void setClassReflexXML(Context ct, String xmlName) {
        context = ct;
        reflexXML = xmlName;
    }

    /** Returns a single instance of ClassReflex. */
    private static ClassReflex instance() {
        if (instance == null)
            instance = new ClassReflex();

        return instance;
    }

    /**
     * Returns the package name for a class.  Returns "" if no
     * package exists.
     */
    @SuppressWarnings("unchecked")
    private String getPackageName(Class c)
    {
        // For example "java.util.Map" gives "java.util"; a class with no dot in its name gives "".
        String fullyQualifiedName = c.getName();
        int lastDot = fullyQualifiedName.lastIndexOf('.');
        return ((lastDot == -1) ? "" : fullyQualifiedName.substring(0, lastDot));
    }

    private void initialized() {
        // Without both settings the map stays empty and every lookup falls back to the given name.
        if ((context == null) || (reflexXML == null))
            return;

        // 填充ReflexClassMap
        XmlResourceParser xrp;
        int resId = context.getResources().getIdentifier(reflexXML,
                "xml",
                context.getPackageName());

        // getIdentifier returns 0 when no xml resource has that name, so the settings are dropped
        // and the map stays empty.
        if (resId == 0) {
            context = null;
            reflexXML = null;

            return;
        } else {
            xrp = context.getResources().getXml(resId);
        }

        try {
            // Each start tag other than root maps its lowercased tag name to its value attribute;
            // for example <Foo value="a.b.Bar"/> stores "foo" -> "a.b.Bar". A tag without that
            // attribute stores null, which later falls back to the plain name.
            while (xrp.getEventType() != XmlResourceParser.END_DOCUMENT) {
                if (xrp.getEventType() == XmlResourceParser.START_TAG) {
                    String serverClassName = xrp.getName();
                    String localClassName = xrp.getAttributeValue(null, "value");

                    if (serverClassName.equalsIgnoreCase("root")) {
                        // Advancing here and continuing keeps the parser from being moved twice
                        // for the root tag.
                        xrp.next();
                        continue;
                    }

                    reflexClassMap.put(serverClassName.toLowerCase(), localClassName);
                }

                xrp.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Cleared on success and on a parse error alike, so an error leaves whatever entries
            // were read before it.
            context = null;
            reflexXML = null;
        }

        xrp.close();
    }

    private Class getClass(final String reflexClass, final ClassLoader loader) throws ClassNotFoundException {
        String mappedClassName = null;

        if (reflexClass != null)
            mappedClassName = reflexClassMap.get(reflexClass.toLowerCase());
        // A mapped name wins; otherwise the requested name itself is loaded.
        if (mappedClassName != null)
            return Class.forName(mappedClassName);

        return Class.forName(reflexClass);
    }

    public static Class Class(final String reflexClass, final ClassLoader loader) throws ClassNotFoundException {
        return instance().getClass(reflexClass, loader);
    }
}
