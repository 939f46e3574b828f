package app.projects

import export.VideoExporter

/** Where the editor's save renders the edited video (the media store copy is done by the save delegate). */
interface SaveGateway : VideoExporter
