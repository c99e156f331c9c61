package cdr.geometry.primitives.circleCurve;

import cdr.geometry.primitives.Circle2D;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.circleCurve.node.CircleCurveNode;
import cdr.geometry.primitives.circleCurve.node.IntermediateNode;
import cdr.geometry.toolkit.tangent.TangentOrientation;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a closed curve from nodes in order; the last node links back to the first.
 */
public class ClosedCircleCurveBuilder {
	private List<CircleCurveNode> nodes = new ArrayList<>();
	
	private CircleCurve curve;
	
	
	/**
	 * Aggiunge un nodo intermedio alla curva
	 * @param circle 	circonferenza di riferimento
	 * @param orientation tangente di ingresso/uscita
	 */
	public void addNode(Circle2D circle, TangentOrientation orientation) {
		// Nodes are not validated here; tangents are computed only when the curve is built.
		nodes.add(new IntermediateNode(circle, orientation));
	}
	
	/**
	 * Aggiunge un nodo intermedio dato centro e raggio
	 * @param pos	posizione nodo
	 * @param radius raggio della circonferenza di riferimento
	 * @param orientation orientamento della tangente di ingresso o uscita
	 */
	public void addNode(Point2D pos, float radius, TangentOrientation orientation) {
		nodes.add(new IntermediateNode(pos, radius, orientation));
	}
	
	/**
	 * Restituisce la curva, creandola alla prima richiesta
	 */
	public CircleCurve getResult() {
		// Only the first call builds the curve; later calls return the same instance. With no
		// nodes the build fails, because a closed curve reads its last node.
		if (curve == null) {
			buildCurve();
		}
		
		return curve;
	}
	
	private void buildCurve() {
		curve = new CircleCurve(nodes, true);
	}
}
