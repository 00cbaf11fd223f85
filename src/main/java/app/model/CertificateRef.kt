package app.model

/**
 * A certificate or trust store that an EndpointConfig names, handed on from its parent node.
 */
interface CertificateRef
