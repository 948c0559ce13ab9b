-- The journeys of person persondetailsid in the order entered: travel_fromothercountry (as sent,
-- else "Yes" when a country is stored and "No" when not), frmcnt (country label), dateofarrival,
-- modeoftravel, fromcity_india, tocity_india, dateoftravel_india, modeoftravel_india (mode labels),
-- message "success"; none: one row of empty values with message "failure".
SELECT COALESCE(t.travel_fromothercountry, CASE WHEN t.id IS NULL THEN '' WHEN COALESCE(t.frmcnt, '') = '' THEN 'No' ELSE 'Yes' END)
           AS travel_fromothercountry,
       COALESCE(c.label, t.frmcnt, '') AS frmcnt, COALESCE(t.dateofarrival, '') AS dateofarrival,
       COALESCE(m.label, t.modeoftravel, '') AS modeoftravel, COALESCE(t.fromcity_india, '') AS fromcity_india,
       COALESCE(t.tocity_india, '') AS tocity_india, COALESCE(t.dateoftravel_india, '') AS dateoftravel_india,
       COALESCE(mi.label, t.modeoftravel_india, '') AS modeoftravel_india,
       CASE WHEN t.id IS NULL THEN 'failure' ELSE 'success' END AS message
  FROM (VALUES 1) v
  LEFT JOIN travel_history t ON CAST(t.person_id AS VARCHAR) = :persondetailsid
  LEFT JOIN country_mst c ON c.code = t.frmcnt
  LEFT JOIN travel_type_mst m ON m.code = t.modeoftravel
  LEFT JOIN travel_type_mst mi ON mi.code = t.modeoftravel_india
 ORDER BY t.id;
