// Stand-in for the PhysicsEditor loader for AndEngine: reads bodies from an XML asset of this form,
// polygon points in pixels from the shape's top-left:
//   <bodies><body dynamic="true"><fixture density="15" friction="1" restitution="0">
//     <polygon>x,y x,y x,y ...</polygon></fixture></body></bodies>
// Each body is made at the shape's centre, its points turned into metres about that centre, and a
// PhysicsConnector joins it to the shape.
package org.andlabs.andengine.extension.physicsloader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import android.content.Context;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

public class PhysicsEditorLoader {
	private static final float RATIO = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

	private final ArrayList<Body> mBodies = new ArrayList<Body>();

	public void load(final Context pContext, final PhysicsWorld pPhysicsWorld, final String pAssetPath,
			final RectangularShape pShape, final boolean pUpdatePosition, final boolean pUpdateRotation)
			throws IOException {
		final Element root;
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		} catch (final ParserConfigurationException | SAXException e) {
			throw new IOException("Unreadable physics file: " + pAssetPath, e);
		}
		final float centerX = pShape.getWidth() / 2;
		final float centerY = pShape.getHeight() / 2;
		final NodeList bodies = root.getElementsByTagName("body");
		for (int b = 0; b < bodies.getLength(); b++) {
			final Element bodyElement = (Element) bodies.item(b);
			final BodyDef bodyDef = new BodyDef();
			bodyDef.type = Boolean.parseBoolean(bodyElement.getAttribute("dynamic")) ? BodyDef.BodyType.DynamicBody
					: BodyDef.BodyType.StaticBody;
			bodyDef.position.set((pShape.getX() + centerX) / RATIO, (pShape.getY() + centerY) / RATIO);
			final Body body = pPhysicsWorld.createBody(bodyDef);
			final NodeList fixtures = bodyElement.getElementsByTagName("fixture");
			for (int f = 0; f < fixtures.getLength(); f++) {
				final Element fixtureElement = (Element) fixtures.item(f);
				final FixtureDef fixtureDef = new FixtureDef();
				fixtureDef.density = Float.parseFloat(fixtureElement.getAttribute("density"));
				fixtureDef.friction = Float.parseFloat(fixtureElement.getAttribute("friction"));
				fixtureDef.restitution = Float.parseFloat(fixtureElement.getAttribute("restitution"));
				final NodeList polygons = fixtureElement.getElementsByTagName("polygon");
				for (int p = 0; p < polygons.getLength(); p++) {
					final String[] points = polygons.item(p).getTextContent().trim().split("\\s+");
					final float[] vertices = new float[points.length * 2];
					for (int i = 0; i < points.length; i++) {
						final String[] xy = points[i].split(",");
						vertices[2 * i] = (Float.parseFloat(xy[0]) - centerX) / RATIO;
						vertices[2 * i + 1] = (Float.parseFloat(xy[1]) - centerY) / RATIO;
					}
					final PolygonShape polygon = new PolygonShape();
					polygon.set(vertices);
					fixtureDef.shape = polygon;
					body.createFixture(fixtureDef);
					polygon.dispose();
				}
			}
			pPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pShape, body, pUpdatePosition, pUpdateRotation));
			mBodies.add(body);
		}
	}

	public ArrayList<Body> getBodies() {
		return mBodies;
	}
}
