package cdr.geometry.primitives.circleCurve;

import cdr.geometry.primitives.Circle2D;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.circleCurve.node.CircleCurveNode;
import cdr.geometry.primitives.circleCurve.node.EndNode;
import cdr.geometry.primitives.circleCurve.node.IntermediateNode;
import cdr.geometry.primitives.circleCurve.node.StartNode;
import cdr.geometry.toolkit.tangent.TangentOrientation;

import java.util.ArrayList;
import java.util.List;

/**
 * Enforces the order start node, any number of intermediate nodes (including none), then end node.
 */
public class OpenCircleCurveBuilder {
	private static enum State { START, INTERMEDIATE, END }
	
	private State state = State.START;
	
	private List<CircleCurveNode> nodes = new ArrayList<>();
	
	private CircleCurve curve;
	
	
	/**
	 * Aggiunge un nodo iniziale alla curva
	 * @param circle 	circonferenza di riferimento
	 * @param orientation tangente di ingresso/uscita
	 * @param startAngle  angolo di partenza dall'eventuale circonferenza di riferimento
	 */
	public void addStartNode(Circle2D circle, TangentOrientation orientation, Float startAngle) {
		if (state != State.START) {
			// A second start node is rejected.
			throw new IllegalStateException();
		}
		
		nodes.add(new StartNode(circle, orientation, startAngle));
		state = State.INTERMEDIATE;
	}
	
	/**
	 * Aggiunge un nodo iniziale alla curva
	 * @param circle 	circonferenza di riferimento
	 * @param orientation tangente di ingresso/uscita
	 */
	public void addStartNode(Circle2D circle, TangentOrientation orientation) {
		addStartNode(circle, orientation, null);
	}
	
	/**
	 * Aggiunge un nodo iniziale puntuale
	 */
	public void addStartNode(Point2D center) {
		// A point is a circle of radius 0 with no orientation; the curve treats radius 0 as a
		// point.
		addStartNode(new Circle2D(center, 0), null, null);
	}
	
	/**
	 * Aggiunge un nodo intermedio alla curva
	 * @param circle 	circonferenza di riferimento
	 * @param orientation tangente di ingresso/uscita
	 */
	public void addIntermediateNode(Circle2D circle, TangentOrientation orientation) {
		if (state != State.INTERMEDIATE) {
			// Intermediate nodes are accepted only after the start node and before the end node.
			throw new IllegalStateException();
		}
		
		nodes.add(new IntermediateNode(circle, orientation));
	}
	
	/**
	 * Aggiunge un nodo finale alla curva
	 * @param circle 	circonferenza di riferimento
	 * @param orientation tangente di ingresso/uscita
	 * @param endAngle  angolo di arrivo dall'eventuale circonferenza di riferimento
	 */
	public void addEndNode(Circle2D circle, TangentOrientation orientation, Float endAngle) {
		if (state != State.INTERMEDIATE) {
			// The end node needs a start node first and can be added only once.
			throw new IllegalStateException();
		}
		
		nodes.add(new EndNode(circle, orientation, endAngle));
		state = State.END;
	}
	
	/**
	 * Aggiunge un nodo finale alla curva
	 * @param circle 	circonferenza di riferimento
	 * @param orientation tangente di ingresso/uscita
	 */
	public void addEndNode(Circle2D circle, TangentOrientation orientation) {
		addEndNode(circle, orientation, null);
	}
	
	/**
	 * Aggiunge un nodo finale puntuale
	 */
	public void addEndNode(Point2D center) {
		// A point end node is a circle of radius 0 with no orientation.
		addEndNode(new Circle2D(center, 0), null, null);
	}
	
	/**
	 * Restituisce la curva, se il processo di creazione è stato completato con successo
	 */
	public CircleCurve getResult() {
		if (curve == null) {
			buildCurve();
		}
		
		return curve;
	}
	
	private void buildCurve() {
		// A curve without an end node is rejected, so getResult throws until the end node is
		// added.
		if (state != State.END) {
			throw new IllegalStateException();
		}
		
		curve = new CircleCurve(nodes, false);
	}
}
