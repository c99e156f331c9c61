package cdr.geometry.primitives.circleCurve;

import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.primitives.Polyline2D;
import cdr.geometry.primitives.circleCurve.node.CircleCurveNode;
import cdr.geometry.primitives.circleCurve.node.IntermediateNode;
import cdr.geometry.toolkit.tangent.CircleCircleTangent;
import cdr.geometry.toolkit.tangent.CircleCircleTangents;
import cdr.geometry.toolkit.tangent.PointCircleTangent;
import cdr.geometry.toolkit.tangent.PointCircleTangents;
import cdr.geometry.toolkit.tangent.TangentFinder;
import cdr.geometry.toolkit.tangent.TangentOrientation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * La classe <code>CircleCurve</code> rappresenta una curva. composta da piû arcchi di circonferenza.
 * <br>
 * <br>
 * 
 * E' possibile richiedere una la curva approssimata tramite polilinea. Per far ciò, usare i seguenti metodi:
 *   <ul>
 * 		<li>{@link CircleCurve#getPolyline(int)}
 * 	    <li>{@link CircleCurve#getPolygon(int)}
 *   </ul>
 * 
 * Per la creazione di nuovi oggetti <code>CircleCurve</code> è possibile usare le classi di utilità:
 *   <ul>
 *   	<li>{@link OpenCircleCurveBuilder} (curva aperta)
 * 	    <li>{@link ClosedCircleCurveBuilder} (curva chiusa)
 *   </ul>
 *   
 * <br>
 * <br>
 * <b>Esempi di utilizzo</b>
 * <br>
 * <code>
 *   <br>OpenCircleCurveBuilder builder = new OpenCircleCurveBuilder();
 *   <br>builder.addStartNode(new Point2D(49, 39));
 *   <br>builder.addIntermediateNode(new Circle2D(new Point2D(60, 50), 12), TangentOrientation.RIGHT);
 *   <br>builder.addEndNode(new Circle2D(new Point2D(50, 50), 10), TangentOrientation.LEFT);
 *   <br>CircleCurve curve = builder.getResult();
 * </code>
 * <br>
 *   
 */
public class CircleCurve {
	private final TangentFinder tf = new TangentFinder();
	
	private final List<CircleCurveNode> nodes;
	private final boolean closed;
	
	
	/**
	 * COSTRUTTORE
	 */
	public CircleCurve(List<CircleCurveNode> nodes, boolean closed) {
		// The list is kept as given, not copied, so removeNode also changes the caller's list.
		this.nodes = nodes;
		this.closed = closed;
		
		// Aggiorna le tangenti
		updateTangents();
	}
	
	public boolean isClosed() {
		return closed;
	}
	
	public int nodeCount() {
		return nodes.size();
	}
	
	public CircleCurveNode getNode(int index) {
		return nodes.get(index);
	}
	
	/**
	 * Inverte l'orientamento della tangente del punto richiesto
	 */
	public void toggleDirection(CircleCurveNode node) {
		((IntermediateNode) node).toggleDirection();
		// Only the links to the two neighbours depend on this node, so only those are recomputed.
		updateTangents(node);
	}
	
	/**
	 * Modifica il centro della circonferenza di riferimento del punto richiesto
	 */
	public void setCenter(CircleCurveNode node, Point2D center) {
		((IntermediateNode) node).setCenter(center);
		updateTangents(node);
	}
	
	/**
	 * Rimuove il nodo richiesto
	 */
	public void removeNode(CircleCurveNode node) {
		// indexOf locates the node by equals.
		int index = nodes.indexOf(node);
		
		if (index == -1) {
			throw new NoSuchElementException();
		}
		// The first and last nodes can never be removed, even on a closed curve.
		if (index == 0 || index == nodes.size() - 1) {
			throw new UnsupportedOperationException();
		}
		
		CircleCurveNode prev = nodes.get(index - 1);
		CircleCurveNode next = nodes.get(index + 1);
		
		// The neighbours are read before removal, while index still points at the removed node.
		nodes.remove(index);
		
		// Aggiorna le tangenti
		updateTangents(prev, next);
	}
	
	private void updateTangents() {
		// On a closed curve prev starts at the last node, so the last-to-first link is computed
		// too; on an open curve the first node has no incoming link.
		CircleCurveNode prev = closed ? nodes.get(nodes.size() - 1) : null;
		
		for (CircleCurveNode current : nodes) {
			if (prev != null) {
				updateTangents(prev, current);
			}
			prev = current;
		}
	}
	
	private void updateTangents(CircleCurveNode node) {
		CircleCurveNode prev = getPrevious(node);
		if (prev != null) {
			updateTangents(prev, node);
		}
		
		CircleCurveNode next = getNext(node);
		if (next != null) {
			updateTangents(node, next);
		}
	}
	
	/**
	 * Calcola gli angoli tangenti tra i due punti richiesti
	 */
	private void updateTangents(CircleCurveNode start, CircleCurveNode end) {
		// Between two points the link is a straight segment, so there is no angle to set.
		if (start.getRadius() == 0 && end.getRadius() == 0) {
			return;
		}
		
		if (start.getRadius() == 0) {
			PointCircleTangents tangents = tf.findTangents(start.getCenter(), end.getCircle());
			PointCircleTangent tangent = tangents.getTangent(end.getOrientation());
			
			// A null angle means no tangent exists for this orientation; buildEdgeChain later
			// throws on such a node.
			Float angle = null;
			if (tangent != null) {
				angle = tangent.getTangentAngle();
			}
			
			((IntermediateNode) end).setStartAngle(angle);
		} else if (end.getRadius() == 0) {
			PointCircleTangents tangents = tf.findTangents(start.getCircle(), end.getCenter());
			PointCircleTangent tangent = tangents.getTangent(start.getOrientation());
			
			Float angle = null;
			if (tangent != null) {
				angle = tangent.getTangentAngle();
			}
			
			((IntermediateNode) start).setEndAngle(angle);
		} else {
			// Two circles: one tangent sets both the end angle of start and the start angle of
			// end.
			CircleCircleTangents tangents = tf.findTangents(start.getCircle(), end.getCircle());
			CircleCircleTangent tangent = tangents.getTangent(start.getOrientation(), end.getOrientation());
			
			if (tangent == null) {
				((IntermediateNode) start).setEndAngle(null);
				((IntermediateNode) end).setStartAngle(null);
			} else {
				((IntermediateNode) start).setEndAngle(tangent.getStartAngle());
				((IntermediateNode) end).setStartAngle(tangent.getEndAngle());
			}
		}
		
	}
	
	private CircleCurveNode getPrevious(CircleCurveNode node) {
		int index = nodes.indexOf(node);
		
		if (index == 0) {
			// On a closed curve the first node wraps to the last; on an open curve it has no
			// predecessor.
			return closed ? nodes.get(nodes.size() - 1) : null;
		}
		
		return nodes.get(index - 1);
	}
	
	private CircleCurveNode getNext(CircleCurveNode node) {
		int index = nodes.indexOf(node);
		
		if (index == nodes.size() - 1) {
			// On a closed curve the last node wraps to the first; on an open curve it has no
			// successor.
			return closed ? nodes.get(0) : null;
		}
		
		return nodes.get(index + 1);
	}
	
	public Iterable<CircleCurveNode> iterableNodes() {
		// Read-only view: callers cannot add or remove nodes through it.
		return Collections.unmodifiableCollection(nodes);
	}
	
	public CircleCurveNode getStartNode() {
		return nodes.get(0);
	}
	
	public CircleCurveNode getEndNode() {
		return nodes.get(nodes.size() - 1);
	}
	
	/**
	 * Restituisce la polilinea che approssima la curva, chiusa se la curva è chiusa
	 */
	public Polyline2D getPolyline(int slices) {
		// The polyline is closed exactly when the curve is.
		Polyline2D polyline = new Polyline2D(closed);
		
		buildEdgeChain(slices, new Polyline2DBuilder(polyline));
		
		return polyline;
	}
	
	/**
	 * Restituisce il poligono che approssima la curva, solo se questa è chiusa
	 */
	public Polygon2D getPolygon(int slices) {
		// An open curve cannot form a polygon, so it is rejected.
		if (!closed) {
			throw new RuntimeException();
		}
		
		Polygon2D polygon = new Polygon2D();
		
		buildEdgeChain(slices, new Polygon2DBuilder(polygon));
		
		return polygon;
	}
	
	private void buildEdgeChain(int slices, EdgeChainBuilder2D builder) {
		// slices is the number of steps for a full turn; for example, 36 slices give a step of
		// 2π/36, which is 10°.
		final float dTheta = (float) (2d * Math.PI / slices);
		
		for (CircleCurveNode node : nodes) {
			if (node.isPoint()) {
				Point2D point = node.getPoint();
				
				if (point == null) {
					throw new RuntimeException();
				}
				
				// A point node contributes a single vertex.
				builder.appendVertex(point);
			} else {
				// Angli di inizio e fine
				Float thetaStart = node.getStartAngle();
				Float thetaEnd = node.getEndAngle();
				
				if (thetaStart == null || thetaEnd == null) {
					throw new RuntimeException();
				}
				
				// When the arc is shorter than one step, only its two end points are emitted.
				if (Math.abs(thetaStart - thetaEnd) < dTheta) {
					builder.appendVertex(node.getStartArc());
					builder.appendVertex(node.getEndArc());
				} else {
					// Determina il numero di suddivisioni
					int arcSlices = 0;
					
					// LEFT arcs are walked with start and end swapped, so theta always increases;
					// the list is reversed afterwards to restore travel order.
					if (node.getOrientation() == TangentOrientation.LEFT) {
						float t = thetaStart;
						thetaStart = thetaEnd;
						thetaEnd = t;
					}
					// A start above the end means the arc wraps through 0; for example, from 350°
					// to 10° the span is 20°, giving 2 steps of 10°.
					if (thetaStart > thetaEnd) {
						arcSlices = (int) ((2 * Math.PI - thetaStart + thetaEnd) / dTheta);
					} else {
						arcSlices = (int) ((thetaEnd - thetaStart) / dTheta);
					}
					
					List<Point2D> arc = new ArrayList<>(arcSlices + 1);
					
					float theta = thetaStart;
					
					arc.add(node.getPoint(theta));
					
					for (int i = 0; i < arcSlices; i++) {
						theta += dTheta;
						
						// The last step is clamped so it never goes past the end angle.
						if (i == arcSlices - 1) {
							// Ultima suddivisione: non oltre l'angolo finale
							theta = Math.min(theta, thetaEnd);
						}
						
						arc.add(node.getPoint(theta));
					}
					
					// Truncating arcSlices can leave a gap before the end angle, so the exact end
					// point is appended; this also covers arcSlices of 0.
					if (theta != thetaEnd) {
						arc.add(node.getPoint(thetaEnd));
					}
					
					if (node.getOrientation() == TangentOrientation.LEFT) {
						// Reversing restores the order in which the curve reaches the vertices.
						Collections.reverse(arc);
					}
					
					for (Point2D p : arc) {
						builder.appendVertex(p);
					}
				}
			}
		}
	}
	
	private static interface EdgeChainBuilder2D {
		void appendVertex(Point2D vertex);
	}
	
	private static class Polyline2DBuilder implements EdgeChainBuilder2D {
		private final Polyline2D polyline;
		
		// COSTRUTTORE
		public Polyline2DBuilder(Polyline2D polyline) {
			this.polyline = polyline;
		}
		
		// EdgeChainBuilder2D
		@Override public void appendVertex(Point2D vertex) {
			polyline.appendVertex(vertex);
		}
	}
	
	private static class Polygon2DBuilder implements EdgeChainBuilder2D {
		private final Polygon2D polygon;
		
		// COSTRUTTORE
		public Polygon2DBuilder(Polygon2D polygon) {
			this.polygon = polygon;
		}
		
		// EdgeChainBuilder2D
		@Override public void appendVertex(Point2D vertex) {
			polygon.appendVertex(vertex);
		}
	}
}
